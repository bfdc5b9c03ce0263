// Stand-in for Bukkit's Block: a block's type id.
package org.bukkit.block;

public class Block {

    private final int typeId;

    public Block(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
