package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

// Stand-in for Minecraft's ServerPlayer.
public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel, RandomSource random) {
        super(level, random, new GameProfile(name));
        this.f_8924_ = level.m_7654_();
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    /**
     * Uses the level fixed in the constructor; Minecraft reads it from the server's operator list.
     */
    public CommandSourceStack m_20203_() { return new CommandSourceStack(m_284548_(), permissionLevel, this); }
}
