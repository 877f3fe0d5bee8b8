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

    public static List<JsonElement> readAll(String path) {
        List<JsonElement> out = new ArrayList<>();
        for (URL url : urls(path))
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { out.add(JsonParser.parseReader(in)); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        return out;
    }

    /**
     * Gives the first classpath copy, or null if none, where Minecraft's resource manager takes
     * the top pack of its stack.
     */
    public static JsonElement read(String path) {
        List<JsonElement> all = readAll(path);
        return all.isEmpty() ? null : all.get(0);
    }

    public static Map<String, JsonElement> list(String folder) {
        Map<String, JsonElement> out = new TreeMap<>();
        for (String name : files(folder)) if (name.startsWith(folder) && name.endsWith(".json")) out.put(name, read(name));
        return out;
    }

    // Every file of each classpath root that holds the given one, by its path from the root.
    static Set<String> files(String marker) {
        Set<String> out = new TreeSet<>();
        try {
            for (URL url : urls(marker)) {
                String root = url.toString().substring(0, url.toString().length() - marker.length());
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) new URL(root).openConnection()).getJarFile().stream().forEach(e -> out.add(e.getName()));
                } else {
                    Path dir = Paths.get(new URI(root));
                    try (Stream<Path> walk = Files.walk(dir)) { walk.forEach(p -> out.add(dir.relativize(p).toString().replace('\\', '/'))); }
                }
            }
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException(e); }
        return out;
    }

    private static List<URL> urls(String path) {
        try { return Collections.list(ClasspathData.class.getClassLoader().getResources(path)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
