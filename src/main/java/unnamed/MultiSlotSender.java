/*
 * Encodes game messages as Message2 objects and sends them over the GameSocket singleton taken in
 * the constructor. Each method creates a new message with its own type code (21, 63, 64, 65, 67 or
 * 68) and writes the room and table bytes first. It then writes a method-specific payload, sends
 * the message and calls finish on it. An exception while writing is caught by an empty handler, so
 * whatever was written before the failure is still sent.
 */
package unnamed;

import calrarel.CalraRel;

public final class MultiSlotSender
{

    private GameSocket connection;
    private Message2 packet;
    /**
     * The constructor does not set this; staticSuperCleaningRoutine resets it to null.
     */
    public static MultiSlotSender instance;
    
    static
    {
        CalraRel.classLoaded("o");
    }

    public MultiSlotSender()
    {
        connection = GameSocket.getInstance();
    }

    public final void sendThreeBytes(byte roomId, byte tableId, byte value)
    {
        // The packet field is replaced on every call, so it always holds the latest message.
        packet = new Message2((byte)21);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
            this.packet.writer().writeByte(value);
        }catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    public final void sendTwoBytes(byte roomId, byte tableId)
    {
        packet = new Message2((byte)63);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
        }catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    /**
     * Writes the elements in order, each with writeByte, with no count before them. The trailing
     * value comes last, so the payload for values {2,5} and value 9 is room, table, 2, 5, 9.
     */
    public final void sendArrayAndByte(byte roomId, byte tableId, int values[], byte value)
    {
        packet = new Message2((byte)64);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
            for(int i = 0; i < values.length; i++)
                this.packet.writer().writeByte(values[i]);

            this.packet.writer().writeByte(value);
        }catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    /**
     * Reads exactly the first 10 cards, so cards must hold at least 10 non-null entries. Only
     * cards with nonzero state write their kind. For states 1,1,2,0,2 then zeros and kinds
     * a,b,c,x,d, the payload after the ids is a, b, -1, c, -1, d, -1. If card 9 has a nonzero
     * state, its group gets no closing -1.
     */
    public final void sendSlotBindings(int roomId, int tableId, Card cards[])
    {
        packet = new Message2((byte)65);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
            // -1 separates groups of slots with different states
            byte lastState = -1;
            for(int k = 0; k < 10; k++)
                if(cards[k].state != 0)
                {
                    // A separator is needed only when a group is already open and the state
                    // changes. The first nonzero card after a zero card starts cleanly because the
                    // zero card already closed the group.
                    if(cards[k].state != lastState && lastState != -1)
                        this.packet.writer().writeByte(-1);
                    lastState = cards[k].state;
                    this.packet.writer().writeByte(cards[k].kind);
                } else
                if(lastState != -1)
                {
                    // A zero-state card closes any open group; runs of zero-state cards add
                    // nothing more.
                    this.packet.writer().writeByte(-1);
                    lastState = -1;
                }

        }
        catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    /**
     * Drops every -1 entry wherever it appears, so {3,-1,5} sends 3, 5 after the ids.
     */
    public final void sendFilteredArray(byte roomId, byte tableId, int values[])
    {
        packet = new Message2((byte)67);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
            for(int i = 0; i < values.length; i++)
                if(values[i] != -1)
                    this.packet.writer().writeByte(values[i]);

        }
        catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

    /**
     * The single value goes right after the ids and before the array. At most 5 entries follow,
     * stopping at the first -1, so {4,7,-1,9,2} sends 4, 7. Without a -1 in the first five, values
     * must have at least 5 elements.
     */
    public final void sendBoundedArray(byte roomId, byte tableId, int values[], int value)
    {
        packet = new Message2((byte)68);
        try
        {
            this.packet.writer().writeByte(roomId);
            this.packet.writer().writeByte(tableId);
            this.packet.writer().writeByte(value);
            for(int j = 0; j < 5; j++)
            {
                if(values[j] == -1)
                    break;
                this.packet.writer().writeByte(values[j]);
            }

        }
        catch(Exception e){}
        this.connection.send(this.packet);
        this.packet.finish();
    }

   public static void staticClinitSuperClone() {CalraRel.classLoaded("o");}
    public static void staticSuperCleaningRoutine() {instance = null;}
}
