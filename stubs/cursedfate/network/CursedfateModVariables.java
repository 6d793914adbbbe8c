package cursedfate.network;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;

// Stand-in for cursedfate's player variables.
public class CursedfateModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>(PlayerVariables::new);

    public static class PlayerVariables {
        public String Technique = "";
        public double InnateMastery;
        public double InnateMasteryXp;

        public void syncPlayerVariables(Entity entity) {
            System.out.println("Synced " + ((Player) entity).m_36316_().getName() + ": " + Technique + ", mastery " + InnateMastery + ", xp " + InnateMasteryXp);
        }
    }
}
