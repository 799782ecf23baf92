// Stand-in of Bukkit's FileConfiguration: the nested sections of a YAML file, read and written with
// SnakeYAML. A path such as "hall.A.X" reaches into them.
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
	private final Map<String, Object> root;

	private FileConfiguration(Map<String, Object> root) {
		this.root = root;
	}

	public static FileConfiguration load(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			return new FileConfiguration(new Yaml().<Map<String, Object>>load(reader));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(root, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The value at the path as text, a section's too; null when there is none. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	/** A new list of the texts at the path; empty when there is no list there. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	/** Sets the value at the path, making the sections on the way; null removes it. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
}
