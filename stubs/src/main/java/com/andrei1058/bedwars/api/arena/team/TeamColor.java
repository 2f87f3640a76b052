// Stand-in for the BedWars1058 API (com.andrei1058.bedwars.api.arena.team.TeamColor), which no registry serves: team colours with the
// data value of the wool of that colour.
package com.andrei1058.bedwars.api.arena.team;

public enum TeamColor {
    RED(14), BLUE(11), GREEN(13), YELLOW(4), AQUA(9), WHITE(0), PINK(6), GRAY(7);

    private final byte itemByte;

    TeamColor(int itemByte) {
        this.itemByte = (byte) itemByte;
    }

    public byte itemByte() {
        return itemByte;
    }
}
