// Stand-in for the Minecraft 1.8 server's PlayerConnection: holds the player's network manager.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {

    public final NetworkManager networkManager;

    public PlayerConnection(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }
}
