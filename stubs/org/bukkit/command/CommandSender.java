// Stands in for Bukkit's CommandSender.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    boolean isOp();

    default void sendMessage(String message) {
        System.out.println(message);
    }
}
