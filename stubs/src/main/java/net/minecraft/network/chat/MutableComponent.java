// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.neoforged.fml.loading.ClasspathData;

public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static Map<String, String> english;

    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final List<ChatFormatting> formatting = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
    public String getKey() { return key; }
    public List<ChatFormatting> getFormatting() { return Collections.unmodifiableList(formatting); }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String literal) { return append(Component.literal(literal)); }
    public MutableComponent withStyle(ChatFormatting... formats) { formatting.addAll(List.of(formats)); return this; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override public String toString() { return getString(); }

    private String translate() {
        String pattern = english().get(key);
        if (pattern == null) return key;
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String arg = "%";
            if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                arg = i < args.length ? (args[i] instanceof Component c ? c.getString() : String.valueOf(args[i])) : "";
            }
            m.appendReplacement(out, Matcher.quoteReplacement(arg));
        }
        return m.appendTail(out).toString();
    }

    private static synchronized Map<String, String> english() {
        if (english == null) {
            english = new HashMap<>();
            for (String path : ClasspathData.list("assets/").keySet()) {
                if (!path.matches("assets/[^/]+/lang/en_us\\.json")) continue;
                for (JsonElement file : ClasspathData.readAll(path))
                    file.getAsJsonObject().entrySet().forEach(e -> english.put(e.getKey(), e.getValue().getAsString()));
            }
        }
        return english;
    }
}
