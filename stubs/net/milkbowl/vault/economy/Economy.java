// Stand-in for Vault's economy API (not served here): the economy an economy plug-in provides.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Only three of Vault's many methods.
 */
public interface Economy {

    double getBalance(OfflinePlayer player);

    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);

    EconomyResponse depositPlayer(OfflinePlayer player, double amount);
}
