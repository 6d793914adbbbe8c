package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

// Replacement for DataFixerUpper's Codec: decodes from Gson's JSON (no job encodes).
public interface Codec<A> {
    Codec<Integer> INT = JsonElement::getAsInt;

    /**
     * Gives the value, not DataFixerUpper's DataResult, so bad JSON throws.
     */
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) { return object -> decode(object.get(name)); }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> object.has(name) ? decode(object.get(name)) : defaultValue;
    }

    interface MapCodec<A> {
        A decode(JsonObject object);

        default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
    }
}
