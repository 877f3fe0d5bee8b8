// Stand-in for the host's resource and data pack reader.
package net.neoforged.fml.loading;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public final class ClasspathData {
    private ClasspathData() {}

    private static ClassLoader loader() { return ClasspathData.class.getClassLoader(); }

    /** Every copy of one file on the classpath (a tag may be given by the stand-in and by the mod), parsed. */
    public static List<JsonElement> readAll(String path) {
        List<JsonElement> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader().getResources(path))) {
                try (InputStream in = url.openStream()) { out.add(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))); }
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return out;
    }

    /** The first copy of one file, or null when none is on the classpath. */
    public static JsonElement read(String path) {
        List<JsonElement> all = readAll(path);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every .json file under a folder of every classpath root, by its path from the root ("data/x/advancement/a.json"). */
    public static Map<String, JsonElement> list(String folder) {
        Map<String, JsonElement> out = new TreeMap<>();
        try {
            for (URL url : Collections.list(loader().getResources(folder))) {
                if (url.getProtocol().equals("jar")) {
                    var jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    jar.stream().filter(e -> e.getName().startsWith(folder) && e.getName().endsWith(".json"))
                            .forEach(e -> out.putIfAbsent(e.getName(), read(e.getName())));
                } else {
                    Path root = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(p -> p.toString().endsWith(".json")).forEach(p -> {
                            String name = folder + root.relativize(p).toString().replace('\\', '/');
                            out.putIfAbsent(name, read(name));
                        });
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) { throw new IllegalStateException(e); }
        return out;
    }
}
