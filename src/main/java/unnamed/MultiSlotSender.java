package unnamed;

import calrarel.CalraRel;

public final class MultiSlotSender
{

    private GameSocket connection;
    private Message2 packet;
    public static MultiSlotSender instance;
    
    static
    {
        CalraRel.classLoaded("o");
    }

    public MultiSlotSender()
    {
        connection = GameSocket.getInstance();
    }

    public final void sendThreeBytes(byte byte0, byte byte1, byte byte2)
    {
        packet = new Message2((byte)21);
        try
        {
            this.packet.writer().writeByte(byte0);
            this.packet.writer().writeByte(byte1);
            this.packet.writer().writeByte(byte2);
        }catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    public final void sendTwoBytes(byte byte0, byte byte1)
    {
        packet = new Message2((byte)63);
        try
        {
            this.packet.writer().writeByte(byte0);
            this.packet.writer().writeByte(byte1);
        }catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    public final void sendArrayAndByte(byte byte0, byte byte1, int ai[], byte byte2)
    {
        packet = new Message2((byte)64);
        try
        {
            this.packet.writer().writeByte(byte0);
            this.packet.writer().writeByte(byte1);
            for(int i = 0; i < ai.length; i++)
                this.packet.writer().writeByte(ai[i]);

            this.packet.writer().writeByte(byte2);
        }catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    public final void sendSlotBindings(int i, int j, Card aslot[])
    {
        packet = new Message2((byte)65);
        try
        {
            this.packet.writer().writeByte(i);
            this.packet.writer().writeByte(j);
            // -1 separates groups of slots with different states
            byte byte0 = -1;
            for(int k = 0; k < 10; k++)
                if(aslot[k].state != 0)
                {
                    if(aslot[k].state != byte0 && byte0 != -1)
                        this.packet.writer().writeByte(-1);
                    byte0 = aslot[k].state;
                    this.packet.writer().writeByte(aslot[k].kind);
                } else
                if(byte0 != -1)
                {
                    this.packet.writer().writeByte(-1);
                    byte0 = -1;
                }

        }
        catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    public final void sendFilteredArray(byte byte0, byte byte1, int ai[])
    {
        packet = new Message2((byte)67);
        try
        {
            this.packet.writer().writeByte(byte0);
            this.packet.writer().writeByte(byte1);
            for(int i = 0; i < ai.length; i++)
                if(ai[i] != -1)
                    this.packet.writer().writeByte(ai[i]);

        }
        catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    public final void sendBoundedArray(byte byte0, byte byte1, int ai[], int i)
    {
        packet = new Message2((byte)68);
        try
        {
            this.packet.writer().writeByte(byte0);
            this.packet.writer().writeByte(byte1);
            this.packet.writer().writeByte(i);
            for(int j = 0; j < 5; j++)
            {
                if(ai[j] == -1)
                    break;
                this.packet.writer().writeByte(ai[j]);
            }

        }
        catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

   public static void staticClinitSuperClone() {CalraRel.classLoaded("o");}
    public static void staticSuperCleaningRoutine() {instance = null;}
}
