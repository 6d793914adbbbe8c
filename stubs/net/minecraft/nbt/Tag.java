package net.minecraft.nbt;

import java.io.Serializable;

// Stand-in for Minecraft's Tag, saved with Java serialization.
public interface Tag extends Serializable {}
