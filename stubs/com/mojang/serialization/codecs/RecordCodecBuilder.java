package com.mojang.serialization.codecs;

import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;

// Replacement for DataFixerUpper's RecordCodecBuilder: a record's codec decoded from its fields.
public final class RecordCodecBuilder<O, F> {
    private final Codec.MapCodec<F> field;

    public RecordCodecBuilder(Codec.MapCodec<F> field) { this.field = field; }

    public <B> P2<O, F, B> and(RecordCodecBuilder<O, B> next) { return new P2<>(this, next); }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        Codec.MapCodec<O> record = builder.apply(new Instance<>()).field;
        return json -> record.decode(json.getAsJsonObject());
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here, while DataFixerUpper's Instance.group takes many more.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> function) {
            return new RecordCodecBuilder<>(object -> function.apply(a.field.decode(object), b.field.decode(object)));
        }
    }
}
