// Stand-in for Bukkit's FileConfiguration, not the real API: top-level paths with values and defaults, read and written as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		/** With true, save also writes the defaults of paths that have no value of their own. */
		public Options copyDefaults(boolean value){
			copyDefaults = value;
			return this;
		}
	}

	public Options options(){ return options; }

	private Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	/** A new list each call: the value of the path, else its default, else empty. */
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List)
			for(Object o : (List<?>) value) list.add(String.valueOf(o));
		return list;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	public void set(String path, Object value){ values.put(path, value); }
	public void addDefault(String path, Object value){ defaults.put(path, value); }

	public void load(File file) throws IOException {
		Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
		try{
			Map<String, Object> loaded = new Yaml().load(in);
			if(loaded != null) values.putAll(loaded);
		}finally{
			in.close();
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if(options.copyDefaults) out.putAll(defaults);
		out.putAll(values);
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try{
			new Yaml(style).dump(out, writer);
		}finally{
			writer.close();
		}
	}
}
