/*
 * Keeps a server-wide set of technique names and a map from name to command, both stored in one
 * saved-data entry that get returns. The reroll command adds names and commands, and a scroll use
 * reads the count, the name list and the command for the resulting technique. Load and save apply
 * the same filter, skipping blank names and blank keys or values. Each mutator marks the data
 * dirty so that it is written.
 */
package com.generic.techniquereroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class RerollSavedData extends SavedData {
    /**
     * Key of the saved-data file; changing it loses the names and commands stored so far.
     */
    private static final String DATA_NAME = "technique_reroll_data";

    private final Set<String> names = new HashSet<>();
    private final Map<String, String> commands = new HashMap<>();

    /**
     * Goes through the server to one fixed level's storage, so the level passed in only supplies
     * the server and every level reaches the same data; load reads an existing entry and new
     * starts empty.
     */
    public static RerollSavedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(RerollSavedData::load, RerollSavedData::new, DATA_NAME);
    }

    public static RerollSavedData load(CompoundTag tag) {
        var data = new RerollSavedData();

        // 8 = string tag type
        ListTag list = tag.m_128437_("names", 8);
        for (int i = 0; i < list.size(); i++) {
            String n = list.m_128778_(i);
            if (n != null && !n.isBlank()) data.names.add(n);
        }

        CompoundTag cmds = tag.m_128469_("commands");
        for (String key : cmds.m_128431_()) {
            String val = cmds.m_128461_(key);
            if (key != null && !key.isBlank() && val != null && !val.isBlank()) {
                data.commands.put(key, val);
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (String n : names) list.add(StringTag.m_129297_(n));
        tag.m_128365_("names", list);

        CompoundTag cmds = new CompoundTag();
        for (var e : commands.entrySet()) {
            if (e.getKey() != null && !e.getKey().isBlank()
                    && e.getValue() != null && !e.getValue().isBlank()) {
                cmds.m_128359_(e.getKey(), e.getValue());
            }
        }
        tag.m_128365_("commands", cmds);

        return tag;
    }

    /**
     * Returns false for null, blank or duplicate names. The data is marked dirty only when the set
     * actually grew.
     */
    public boolean addName(String name) {
        if (name == null || name.isBlank()) return false;
        boolean changed = names.add(name);
        if (changed) m_77762_();
        return changed;
    }

    /**
     * A null or blank command removes the mapping instead of storing it. The data is marked dirty
     * even when nothing changed.
     */
    public void setCommand(String name, String command) {
        if (name == null || name.isBlank()) return;
        if (command == null || command.isBlank()) {
            commands.remove(name);
        } else {
            commands.put(name, command);
        }
        m_77762_();
    }

    /**
     * Counts names only; commands set for names that were never added do not raise it.
     */
    public int customCount() { return names.size(); }

    /**
     * Returns a fresh list, so callers can index into it without touching the set; its order is
     * not fixed.
     */
    public List<String> namesList() { return new ArrayList<>(names); }

    /**
     * Null when no command is stored for that exact name.
     */
    public String getCommand(String techName) { return commands.get(techName); }
}
