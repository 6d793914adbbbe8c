package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

// Stand-in for Forge's ForgeRegistry: values by id.
public class ForgeRegistry<T> {
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    /**
     * A repeated id overwrites here; Forge rejects duplicate names.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        values.put(id, value);
        return value;
    }

    public T getValue(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
