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

    private void flush()
    {
        this.connection.send(this.packet);
        this.packet.close();
    }

    public final void sendIntMessage(byte byte0, byte byte1, int i)
    {
        this.packet = new Packet((byte)21);
        try
        {
            this.packet.writer().writeByte(byte0);
            this.packet.writer().writeByte(byte1);
            this.packet.writer().writeInt(i);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        this.flush();
    }

    public final void sendByteMessage(byte byte0, byte byte1)
    {
        this.packet = new Packet((byte)49);
        try
        {
            this.packet.writer().writeByte(byte0);
            this.packet.writer().writeByte(byte1);
        }catch(IOException ex) {ex.printStackTrace();}
        this.flush();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oa");}
    public static void staticSuperCleaningRoutine() {instance = null;}

}
