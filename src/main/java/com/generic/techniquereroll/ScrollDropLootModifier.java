/*
 * Global loot modifier that appends one copy of a configured item stack to generated loot while
 * ScrollDropState reports the drop as enabled. Its codec reads the loot conditions plus an item
 * given as an id and an optional count. ItemDef turns that pair into a template stack when
 * decoding and back into an id and count when encoding.
 */
package com.generic.techniquereroll;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class ScrollDropLootModifier extends LootModifier {

    /**
     * Decoding resolves the item through the registry once, so the stack is fixed when the
     * modifier loads; encoding rebuilds the id and count from the stored stack.
     */
    public static final Codec<ScrollDropLootModifier> CODEC = RecordCodecBuilder.create(inst -> LootModifier.codecStart(inst)
            // item field
            .and(ItemDef.CODEC.fieldOf("item").forGetter(m -> ItemDef.fromStack(m.item)))
            .apply(inst, (conditions, itemDef) -> new ScrollDropLootModifier(conditions, itemDef.toStack())));

    /**
     * May be the empty stack when the configured id could not be resolved.
     */
    private final ItemStack item;

    protected ScrollDropLootModifier(LootItemCondition[] conditionsIn, ItemStack item) {
        super(conditionsIn);
        this.item = item;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        if (!ScrollDropState.isEnabled()) return generatedLoot;
        // Adds a copy of the template rather than the shared template itself.
        generatedLoot.add(item.m_41777_());
        return generatedLoot;
    }

    @Override
    public Codec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }

    /* Helper to encode/decode ItemStack as { id: "...", count: N } */
    private record ItemDef(ResourceLocation id, int count) {
        /**
         * count may be left out of the data and then defaults to 1.
         */
        static final Codec<ItemDef> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                ResourceLocation.f_135803_.fieldOf("id").forGetter(ItemDef::id),
                Codec.INT.optionalFieldOf("count", 1).forGetter(ItemDef::count)
        ).apply(inst, ItemDef::new));

        ItemStack toStack() {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            // An id not in the registry, or one that resolves to air, gives the empty stack
            // instead of a real stack.
            if (item == null || item == Items.f_41852_) return ItemStack.f_41583_;
            // Keeps the count between 1 and 64: a count of 0 gives 1 and a count of 100 gives 64.
            int clampedCount = Math.max(1, Math.min(64, count));
            return new ItemStack(item, clampedCount);
        }

        static ItemDef fromStack(ItemStack stack) {
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            // An unregistered item is written as minecraft:air, which toStack turns back into the
            // empty stack.
            if (key == null) key = new ResourceLocation("minecraft", "air");
            return new ItemDef(key, stack.m_41613_());
        }
    }
}
