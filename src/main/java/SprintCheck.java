/*
 * Watches one player's incoming packets to time how many movement packets pass between a
 * stop-sprint and the next start-sprint shortly after an attack, and raises violations when twenty
 * such gaps are nearly identical. Flying packets advance the tick counter and lift the block; a
 * release-use-item dig packet sets the block so the next sprint start is not sampled.
 * Entity-action packets record a gap on start and reset the counter on stop. The counter, block
 * flag and sample window persist across calls, so packets must arrive in order.
 */
import java.util.Deque;
import java.util.LinkedList;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;

public class SprintCheck extends PacketCheck2
{
    /**
     * Recorded tick gaps, at most twenty before the window is evaluated and cleared.
     */
    public Deque sprintTimes;
    public boolean sprintBlocked;
    /**
     * Flying packets since the last stop-sprint; it is not reset on start-sprint.
     */
    public int sprintTicks;
    private static final String NAME;

    public SprintCheck()
    {
        super(SprintCheck.NAME, CheckMode.SELECTIVE);
        sprintTimes = new LinkedList();
    }

    @Override
    public void check(Packet packet, PlayerData data, long now)
    {
        int flowFlag = FlowFlag.value;

        if(packet instanceof PacketPlayInEntityAction)
        {
            PacketPlayInEntityAction action = (PacketPlayInEntityAction)packet;
            PacketPlayInEntityAction.EnumPlayerAction playerAction = action.b();

            sprint:
            {
                if(playerAction == PacketPlayInEntityAction.EnumPlayerAction.START_SPRINTING)
                {
                    // Samples only when the last attack was under 20 ticks ago, the gap is under
                    // 10 ticks and no item use was released since the last flying packet; e.g.
                    // stop, three flying packets, start records 3.
                    if(data.getTicksSinceAttack() >= 20 || sprintTicks >= 10 || sprintBlocked)
                    {
                        break sprint;
                    }

                    sprintTimes.add(sprintTicks);

                    if(sprintTimes.size() != 20)
                    {
                        break sprint;
                    }

                    // The threshold works out to about 0.3, so twenty equal gaps such as all 3s
                    // (deviation 0) count as suspicious.
                    if(standardDeviation(sprintTimes) < 7.3500000000000005D * 0.04081632653061224D)
                    {
                        // Each suspicious window adds about 1.2, so at least two in a row are
                        // needed to reach the limit of about 2.4; a flag also needs addViolation
                        // to return more than 2.
                        if((violations += 0.8035714285714286D * 1.4933333333333332D) >= 0.9634146341463414D * 2.491139240506329D
                                && addViolation(data, 60000L) > 2)
                        {
                            flag(data);

                            if(flowFlag != 0)
                            {
                                // After flagging, the buffer drops by about 2.0 but never below
                                // zero.
                                violations = max(0.0D, violations - 1.6122448979591837D * 1.240506329113924D);
                            }
                        }
                    }
                    else
                    {
                        // A varied window drops the buffer by about 2.0, so isolated uniform
                        // windows fade out.
                        violations = max(0.0D, violations - 1.6122448979591837D * 1.240506329113924D);
                    }

                    // Clearing after every full window keeps evaluated windows from overlapping.
                    sprintTimes.clear();

                    if(flowFlag == 0)
                    {
                        break sprint;
                    }
                }

                if(playerAction == PacketPlayInEntityAction.EnumPlayerAction.STOP_SPRINTING)
                {
                    sprintTicks = 0;
                }
            }

            // When flowFlag is zero, entity-action packets return here without reaching the later
            // type checks.
            if(flowFlag == 0)
            {
                return;
            }
        }

        if(packet instanceof PacketPlayInFlying)
        {
            sprintTicks++;
            sprintBlocked = false;

            if(flowFlag == 0)
            {
                return;
            }
        }

        if(packet instanceof PacketPlayInBlockDig
                && ((PacketPlayInBlockDig)packet).c() == PacketPlayInBlockDig.EnumPlayerDigType.RELEASE_USE_ITEM)
        {
            // Blocks sampling of the next sprint start until a flying packet arrives.
            sprintBlocked = true;
        }
    }

    // Decodes the check name.
    static 
    {
        // Each character is XORed with a key picked by its index modulo 7, and the result is
        // interned into NAME.
        char chars[] = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int state;
        // State 0 transforms one character and state 1 tests whether every index has been handled,
        // ending the loop once index reaches length.
        if(length == 1)
        {
            state = 0;
        } else
        {
            state = 1;
        }
        while(true)
        {
            if(state == 0)
            {
                int position = index;
                while(true)
                {
                    char current = chars[position];
                    char key;
                    switch(index % 7)
                    {
                    case 0:
                        key = 'K';
                        break;

                    case 1:
                        key = ')';
                        break;

                    case 2:
                        key = 'f';
                        break;

                    case 3:
                        key = 'b';
                        break;

                    case 4:
                        key = 'M';
                        break;

                    case 5:
                        key = '\n';
                        break;

                    default:
                        key = '>';
                        break;
                    }
                    chars[position] = (char)(current ^ key);
                    index++;
                    if(length != 0)
                    {
                        break;
                    }
                    position = length;
                }
                state = 1;
                continue;
            }
            if(length <= index)
            {
                NAME = (new String(chars)).intern();
                break;
            }
            state = 0;
        }
    }
}
