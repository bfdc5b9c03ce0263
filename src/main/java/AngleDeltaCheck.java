/*
 * Tracks the yaw change between two positions shortly after the player attacked, recording a
 * violation when the same non-whole, tenth-snapped rotation step repeats on consecutive checks;
 * lastDelta carries the previous step between calls, and the shared TickState.count is both read
 * and advanced as a tick counter.
 */
import org.bukkit.entity.Player;

public class AngleDeltaCheck extends CheckCategory {
   public float lastDelta;
   private static final String moduleName = "".intern();

   public AngleDeltaCheck() {
      super(moduleName, CheckMode.SELECTIVE);
   }

   @Override
   public void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long timestamp) {
      int ticks = TickState.count;
      if (data.getTicksSinceAttack() > (~24359 & 3276)) {
         return;
      } else {
         float delta = this.absFloat(from.getYaw() - to.getYaw());
         // rotation steps that snap to tenths of a degree but are not whole or 1.5 multiples
         if (delta > 1.0D && this.round(delta * (5.520833F * 1.8113208F)) * (0.003076923F * 32.5F) == delta && this.round(delta) != delta && delta % (13.5F * 0.11111111F) != 0.0F) {
            // Requires the identical step twice in a row, so a single odd rotation only sets
            // lastDelta.
            if (delta == this.lastDelta && this.addViolation(data, 60000L) > (340 & 8213)) {
               this.flag(data);
            }

            this.lastDelta = this.round(delta * (0.18987341F * 52.666668F)) * (0.46666667F * 0.21428572F);
            if (ticks != 0) {
               this.lastDelta = 0.0F;
            }
         } else {
            this.lastDelta = 0.0F;
         }

         if (Settings.countTicks != 0) {
            ++ticks;
            TickState.count = ticks;
         }

      }
   }
}
