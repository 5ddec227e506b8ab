package unnamed;

/** Who gets the line typed in the chat panel (ChatPanel.show): the table screen sends it to the table. */
public interface ChatListener {
    /**
     * Called with the line the player typed.
     */
    void send(String text);
}
