/*
 * Base Bukkit command handler for players only. With no arguments it calls execute. Otherwise it
 * scans the public methods for a SubCommand whose first word matches the first argument, checks
 * the permission shop.<word> and the argument count, and invokes that method with the player and
 * the full argument array. Subclasses carry a Command annotation that is read once at
 * construction.
 */
package com.telviro.simpleshop.utilities.command;

import com.telviro.simpleshop.utilities.general.Message;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class CommandExecutor implements org.bukkit.command.CommandExecutor {
  
  private Command command;
  
  public CommandExecutor() {
    // Null when the subclass has no Command annotation.
    this.command = getClass().getAnnotation(Command.class);
  }
  
  @Override
  public boolean onCommand(CommandSender commandSender, org.bukkit.command.Command command, String label, String[] args) {
    // The sub commands act on a player, so another sender is told so.
    if(!(commandSender instanceof Player)) {
      commandSender.sendMessage(Message.PLAYER_ONLY.toString());
      return true;
    }
    Player player = (Player) commandSender;
    if(args.length == 0) {
      execute(player, args);
    } else {
      for(Method method : getClass().getMethods()) {
        SubCommand subCommand = method.getAnnotation(SubCommand.class);
        if(subCommand != null) {
          try {
            // Only the first word of the annotated name is matched. For example, a name of "create
            // <shop>" is matched by "create" and checked against shop.create, while the usage
            // message shows the full name.
            String name = subCommand.name().split(" ")[0];
            if(args[0].equalsIgnoreCase(name)) {
              if(player.hasPermission("shop." + name)) {
                // With ignoreLength any argument count from the length up is passed through.
                if(subCommand.ignoreLength() && args.length >= subCommand.length()) {
                  method.invoke(this, player, args);
                  return true;
                }
                if(args.length == subCommand.length()) {
                  method.invoke(this, player, args);
                } else {
                  player.sendMessage(Message.USAGE.toString().replace("{usage}", subCommand.name()));
                }
              } else {
                player.sendMessage(Message.PERMISSION.toString());
              }
              return true;
            }
          } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return true;
  }
  
  public abstract void execute(Player player, String[] args);
  
  public Command getCommand() {
    return this.command;
  }
}
