// Stand-in for the Bukkit API (not served here): a command the server runs.
package org.bukkit.command;

/**
 * Empty here, while Bukkit's Command holds name, usage, aliases and permission.
 */
public abstract class Command {
}
