// Stand-in for the game server's API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;

    private FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    /** A missing or empty file gives an empty configuration. */
    public static FileConfiguration load(File file) {
        Map<String, Object> values = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                values = new Yaml().load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new FileConfiguration(values == null ? new LinkedHashMap<>() : values);
    }

    public void save(File file) {
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads one top-level key only; Bukkit also follows dotted paths into nested sections.
     */
    public Object get(String path) {
        return values.get(path);
    }

    /** Each item of the list at path as text; empty when no list is there. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every item turns into text, null included; Bukkit keeps only strings and primitive
        // wrappers.
        if (values.get(path) instanceof List) {
            for (Object item : (List<?>) values.get(path)) list.add(String.valueOf(item));
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }
}
