/*
 * Collects 45 swing spacings, counted in flying packets, and tests a value derived from their mean
 * against a fixed limit. Arm-animation and block-place packets set swinging and placing. A flying
 * packet stores ticksSinceClick for a swing made outside a vehicle and without placing, then
 * resets it. Every flying packet clears both flags and advances the counter.
 */
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;

@SuppressWarnings("Duplicates")
public class ClickRatioCheck extends PacketCheck2 {

    public Queue clicks = new ConcurrentLinkedQueue<>();
    public int ticksSinceClick;
    public boolean swinging, placing;
    private static final String checkName = "".intern();

    public ClickRatioCheck() {
        super(checkName, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int fallThrough = Flow.fallThrough;
        if (packet instanceof PacketPlayInFlying) {
            if (swinging && !data.isInVehicle() && !placing) {
                if (ticksSinceClick > 0 && ticksSinceClick < (~0x57f5 & 0x478e)) {
                    if (clicks.add(ticksSinceClick) && clicks.size() == (~0x7f90 & 0x3c3d)) {
                        // The constants reduce the test to roughly 20 divided by the mean spacing
                        // exceeding 20. addViolation runs only when that holds, and flagging needs
                        // its result above 3.
                        if (462.96296296296293D * 2.16D / (mean(clicks) * (0.45263157894736844D * 110.46511627906976D)) > 1.0235294117647058D * 19.540229885057474D && addViolation(data, 0x208ea64L & 0xc21c83bb4582fee0L) > (0x5413 & 0x2a67)) {
                            flag(data);
                        }

                        clicks.clear();
                    }
                }

                ticksSinceClick = 0x1088 & ~0x7ddf;
            }

            placing = swinging = (~0x57df & 0x5003) != 0;
            ticksSinceClick += (0x243 & 0x4925);
            if (fallThrough == 0) return;

            // Reached only when Flow.fallThrough is nonzero, after the flying-packet work is done.
            Settings.counter++;
        }

        if (packet instanceof PacketPlayInArmAnimation) {
            swinging = (0x401 & 0x42c1) != 0;
            if (fallThrough == 0) return;
        }

        if (packet instanceof PacketPlayInBlockPlace) {
            placing = (~0x6fbe & 0x217) != 0;
        }
    }

}
