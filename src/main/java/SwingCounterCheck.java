/*
 * Counts consecutive moves while a pending velocity is set and the player is not in a vehicle,
 * flying or in a web; past a ping-based limit it records a violation, clears the pending velocity
 * and restarts the count.
 */
import org.bukkit.entity.Player;

public class SwingCounterCheck extends CheckCategory {
   public static int hitCount;
   private static final String moduleName = "".intern();

   public SwingCounterCheck() {
      super(moduleName, CheckMode.SELECTIVE);
   }

   @Override
   public void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long timestamp) {
      int flag = hitCount;
      if (data.getPendingVelocity() > 0.0D && !data.isInVehicle() && !data.isFlying() && !data.isInWeb() && data.hasMoved()) {
         ++sharedCount;
         // allowed ticks grow with the player's ping
         if (sharedCount > this.ticksCeil(data.getPing()) + (double)(~32612 & 9290)) {
            // The violation threshold is the larger of ping / 10 and 15, so a ping of 300 needs
            // more than 30.
            if (this.addViolation(data, 60000L) > this.max(data.getPing() / 10L, 0.2857142857142857D * 52.5D)) {
               this.flag(data);
            }

            data.setPendingVelocity(0.0D);
            sharedCount = 0;
            if (flag == 0) {
               return;
            }
         }

      } else {
         sharedCount = 0;
      }
   }
}
