package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

// Stand-in for cursedfate's ResetAllKeybindsProcedure: says it was reached.
public class ResetAllKeybindsProcedure {
    public static void execute(Entity entity) {
        System.out.println("Reset keybinds of " + ((Player) entity).m_36316_().getName());
    }
}
