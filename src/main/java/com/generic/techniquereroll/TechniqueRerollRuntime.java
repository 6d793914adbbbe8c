/*
 * Rerolls techniques by reaching into another mod's classes through reflection, so failures when
 * they are absent come back as false or Unknown instead of exceptions. Player data is fetched as a
 * capability object whose public fields are read and written by name. Both reroll paths set the
 * technique, reset abilities at the player's position, reset keybinds, zero the two mastery fields
 * and then sync the data, in that order.
 */
package com.generic.techniquereroll;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class TechniqueRerollRuntime {
    // ---------- reflection helpers for CursedFate internals ----------
    private static Object getPlayerVariables(Player player) {
        // Any failure along the chain, from a missing class to an absent capability, yields null,
        // which callers treat as no player data.
        try {
            Class<?> varsClass = Class.forName("cursedfate.network.CursedfateModVariables");
            var capField = varsClass.getField("PLAYER_VARIABLES_CAPABILITY");
            Object capability = capField.get(null);
            Method getCapability = player.getClass().getMethod(
                    "getCapability",
                    Class.forName("net.minecraftforge.common.capabilities.Capability"),
                    Class.forName("net.minecraft.core.Direction")
            );
            Object lazyOptional = getCapability.invoke(player, capability, null);
            Method orElse = lazyOptional.getClass().getMethod("orElse", Object.class);
            // The single null is wrapped in an array so invoke passes it as the orElse argument
            // rather than as a null argument array; an absent capability therefore gives null.
            return orElse.invoke(lazyOptional, new Object[]{ null });
        } catch (Throwable t) {
            return null;
        }
    }

    public static String safeGetTechnique(Player player) {
        try {
            Object vars = getPlayerVariables(player);
            if (vars == null) return "Unknown";
            var tech = vars.getClass().getField("Technique");
            Object val = tech.get(vars);
            return val == null ? "Unknown" : String.valueOf(val);
        } catch (Throwable t) {
            return "Unknown";
        }
    }

    // ---------- core logic ----------
    public static String pickRandomFromPool(ServerPlayer player) {
        // Reads the pool afresh on each call, so names added just before are eligible.
        RerollSavedData data = RerollSavedData.get(player.m_284548_());
        List<String> list = data.namesList();
        if (list.isEmpty()) return "Unknown";
        // Uniform pick that does not use the player's random source: with 4 names, nextInt(4)
        // gives an index from 0 to 3.
        return list.get(ThreadLocalRandom.current().nextInt(list.size()));
    }

    public static boolean applyTechniqueAndReset(ServerPlayer player, String techniqueName) {
        try {
            if (techniqueName == null || techniqueName.isBlank()) return false;
            // Joins the name and the player's profile name with spaces, so the name must be a
            // single word to reach the command as one argument.
            String cmd = "cursedfate SetTechnique " + techniqueName + " " + player.m_36316_().getName();
            // Runs from the server's own command source. The command's outcome is not checked, so
            // only an exception from a later step makes this method return false.
            player.f_8924_.m_129892_().m_230957_(player.f_8924_.m_129893_(), cmd);

            Class<?> resetAbilities = Class.forName("cursedfate.procedures.ResetAbiltiesProcedure");
            Method execReset = resetAbilities.getMethod(
                    "execute",
                    Class.forName("net.minecraft.world.level.LevelAccessor"),
                    double.class, double.class, double.class,
                    Class.forName("net.minecraft.world.entity.Entity")
            );
            execReset.invoke(null, player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);

            Class<?> resetKeys = Class.forName("cursedfate.procedures.ResetAllKeybindsProcedure");
            Method execKeys = resetKeys.getMethod(
                    "execute",
                    Class.forName("net.minecraft.world.entity.Entity")
            );
            execKeys.invoke(null, player);

            Object vars = getPlayerVariables(player);
            if (vars != null) {
                // InnateMastery = 0
                try {
                    // Each field is set in its own try, so a missing field does not stop the
                    // remaining steps.
                    var innateMastery = vars.getClass().getField("InnateMastery");
                    innateMastery.setDouble(vars, 0d);
                } catch (Throwable e) { }

                // InnateMasteryXp = 0
                try {
                    var innateMasteryXp = vars.getClass().getField("InnateMasteryXp");
                    innateMasteryXp.setDouble(vars, 0d);
                } catch (Throwable e) { }

                // syncPlayerVariables(player)
                try {
                    Method sync = vars.getClass().getMethod("syncPlayerVariables",
                            Class.forName("net.minecraft.world.entity.Entity"));
                    // Syncing comes last so that the zeroed mastery values are the ones sent.
                    sync.invoke(vars, player);
                } catch (Throwable e) { }
            }
            // Reached once all three procedures have run; failures in the mastery and sync steps
            // are swallowed and still count as success.
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Same reset sequence as applyTechniqueAndReset, but the reflected SetTechniqueProcedure
     * chooses the technique instead of a given name. The new value is not returned, so callers
     * read it with safeGetTechnique.
     */
    public static boolean tryRerollViaCursedFate(Player player) {
        try {
            Class<?> setTech = Class.forName("cursedfate.procedures.SetTechniqueProcedure");
            Method execSet = setTech.getMethod(
                    "execute",
                    Class.forName("net.minecraft.world.entity.Entity")
            );
            execSet.invoke(null, player);

            Class<?> resetAbilities = Class.forName("cursedfate.procedures.ResetAbiltiesProcedure");
            Method execReset = resetAbilities.getMethod(
                    "execute",
                    Class.forName("net.minecraft.world.level.LevelAccessor"),
                    double.class, double.class, double.class,
                    Class.forName("net.minecraft.world.entity.Entity")
            );
            execReset.invoke(null, player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);

            Class<?> resetKeys = Class.forName("cursedfate.procedures.ResetAllKeybindsProcedure");
            Method execKeys = resetKeys.getMethod(
                    "execute",
                    Class.forName("net.minecraft.world.entity.Entity")
            );
            execKeys.invoke(null, player);

            Object vars = getPlayerVariables(player);
            if (vars != null) {
                // InnateMastery = 0
                try {
                    var innateMastery = vars.getClass().getField("InnateMastery");
                    innateMastery.setDouble(vars, 0d);
                } catch (Throwable e) { }

                // InnateMasteryXp = 0
                try {
                    var innateMasteryXp = vars.getClass().getField("InnateMasteryXp");
                    innateMasteryXp.setDouble(vars, 0d);
                } catch (Throwable e) { }

                // syncPlayerVariables(player)
                try {
                    Method sync = vars.getClass().getMethod("syncPlayerVariables",
                            Class.forName("net.minecraft.world.entity.Entity"));
                    sync.invoke(vars, player);
                } catch (Throwable e) { }
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
