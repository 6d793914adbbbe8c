package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

// Stand-in for Minecraft's CommandSourceStack.
public record CommandSourceStack(ServerLevel level, int permissionLevel, Entity entity) {
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public ServerLevel m_81372_() { return level; }

    /**
     * Only prints; Minecraft also informs operators when broadcastToAdmins is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { System.out.println(message.get()); }

    public CommandSourceStack m_81325_(int level) { return new CommandSourceStack(this.level, level, entity); }
}
