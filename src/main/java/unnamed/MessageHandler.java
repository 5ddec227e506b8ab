package unnamed;

/**
 * The handler of the current game's table messages: CommandHandler hands it every message that it does not
 * handle itself (GameNetwork.selectGameMode sets it for the game chosen).
 */
public interface MessageHandler {

    /**
     * The message body is read through msg.getStream().
     */
    void handlePacket(Message2 msg);
}
