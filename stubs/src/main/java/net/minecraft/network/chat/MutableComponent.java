// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.neoforged.fml.loading.ClasspathData;

public class MutableComponent implements Component {
    private static Map<String, String> english;

    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent append(String literal) { return append(Component.literal(literal)); }
    /**
     * Formats are dropped here, while Minecraft applies them to the component's style.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : english().containsKey(key) ? String.format(english().get(key), args) : key);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    @Override public String toString() { return getString(); }

    private static synchronized Map<String, String> english() {
        if (english == null) {
            english = new HashMap<>();
            ClasspathData.list("assets/").forEach((path, file) -> {
                if (path.endsWith("/lang/en_us.json")) file.getAsJsonObject().entrySet().forEach(e -> english.put(e.getKey(), e.getValue().getAsString()));
            });
        }
        return english;
    }
}
