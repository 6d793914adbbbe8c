package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Stand-in for Forge's PlayerInteractEvent and its RightClickItem.
public class PlayerInteractEvent {
    public static class RightClickItem extends PlayerInteractEvent {
        private final Player player;
        private final InteractionHand hand;
        private boolean canceled;
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public RightClickItem(Player player, InteractionHand hand) {
            this.player = player;
            this.hand = hand;
        }

        public Player getEntity() { return player; }

        public InteractionHand getHand() { return hand; }

        public ItemStack getItemStack() { return player.getItemInHand(hand); }

        public boolean isCanceled() { return canceled; }

        public void setCanceled(boolean canceled) { this.canceled = canceled; }

        public InteractionResult getCancellationResult() { return cancellationResult; }

        public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }
    }
}
