package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

// Stand-in for cursedfate's ResetAbiltiesProcedure (spelled as the mod reaches it): says it was reached.
public class ResetAbiltiesProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        System.out.println("Reset abilities of " + ((Player) entity).m_36316_().getName());
    }
}
