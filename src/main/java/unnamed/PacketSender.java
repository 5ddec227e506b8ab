/*
 * Builds a command-21 Message2 carrying the room id, the table id and the kind byte of each of the
 * first 13 cards, and queues it on the GameSocket singleton read when the sender is created.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class PacketSender {
   private GameSocket connection = GameSocket.getInstance();
   private Message2 packet;
   public static PacketSender instance;

   static {
      CalraRel.classLoaded("i");
   }

   public final void sendSetup(Vector cards, byte roomId, byte tableId) {
      this.packet = new Message2((byte)21);

      try {
         this.packet.writer().writeByte(roomId);
         this.packet.writer().writeByte(tableId);

         // cards must hold at least 13 Card entries; otherwise elementAt throws, the catch prints
         // the stack trace, and nothing is sent.
         for(int i = 0; i < 13; ++i) {
            Card card = (Card)cards.elementAt(i);
            this.packet.writer().writeByte(card.kind);
         }

         this.connection.send(this.packet);
         this.packet.finish();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("i");
   }

   public static void staticSuperCleaningRoutine() {
      instance = null;
   }
}
