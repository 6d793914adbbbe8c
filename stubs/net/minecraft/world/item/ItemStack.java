package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

// Stand-in for Minecraft's ItemStack: an item and a count.
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Always a new stack; Minecraft's copy returns the shared EMPTY for empty stacks.
     */
    public ItemStack m_41777_() { return new ItemStack(item, count); }

    public Item m_41720_() { return item; }

    public int m_41613_() { return count; }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }

    public void m_41774_(int amount) { count -= amount; }

    @Override
    public String toString() { return count + " " + ForgeRegistries.ITEMS.getKey(item); }
}
