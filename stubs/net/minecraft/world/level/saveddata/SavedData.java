package net.minecraft.world.level.saveddata;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;

// Stand-in for Minecraft's SavedData: written to its file when dirty.
public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() { dirty = true; }

    public void save(Path file) throws IOException {
        if (!dirty) return;
        // Java object serialization here, where Minecraft writes compressed NBT.
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
            out.writeObject(m_7176_(new CompoundTag()));
        }
        dirty = false;
    }
}
