// Stand-in for the Bukkit API's BlockState: what a block holds beside its id.
package org.bukkit.block;

public interface BlockState {
}
