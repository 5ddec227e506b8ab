/*
 * Sends two kinds of Packet over the NetworkClient singleton taken in the constructor. A bet (type
 * 21) carries room, table and an int amount; a fold (type 49) carries room and table. Both build
 * into the shared packet field and then call flush. A write exception is printed, and the packet
 * is still flushed with what was written.
 */
package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

public final class ScoreStore
{

    private NetworkClient connection;
    private Packet packet;
    public static ScoreStore instance;
    
    static
    {
        CalraRel.classLoaded("oa");
    }

    public ScoreStore()
    {
        connection = NetworkClient.getInstance();
    }

    /**
     * Expects packet to have just been built. It sends first and closes afterwards, so the packet
     * is handed over before close.
     */
    private void flush()
    {
        this.connection.send(this.packet);
        this.packet.close();
    }

    public final void sendBet(byte roomId, byte tableId, int amount)
    {
        this.packet = new Packet((byte)21);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
            // Unlike the ids, the amount is written with writeInt rather than writeByte.
            this.packet.writer().writeInt(amount);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        this.flush();
    }

    public final void sendFold(byte roomId, byte tableId)
    {
        this.packet = new Packet((byte)49);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
        }catch(IOException ex) {ex.printStackTrace();}
        this.flush();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oa");}
    public static void staticSuperCleaningRoutine() {instance = null;}

}
