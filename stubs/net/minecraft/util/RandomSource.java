package net.minecraft.util;

// Stand-in for Minecraft's RandomSource.
public interface RandomSource {
    double m_188500_();
}
