// Stand-in for Curios' CurioAttributeModifiers.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.*;

public record CurioAttributeModifiers(List<Entry> modifiers) {
    public static final CurioAttributeModifiers EMPTY = new CurioAttributeModifiers(List.of());

    public static Builder builder() { return new Builder(); }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier) {}

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder addModifier(Holder<Attribute> attribute, AttributeModifier modifier) { entries.add(new Entry(attribute, modifier)); return this; }
        public CurioAttributeModifiers build() { return new CurioAttributeModifiers(List.copyOf(entries)); }
    }
}
