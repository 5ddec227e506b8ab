/*
 * Decodes one game packet. It first checks that the leading room and table bytes match the current
 * table. It then switches on the message command, reads that command's fields from the stream in a
 * fixed order, and passes them to the matching method on jh.instance. Every field is read by
 * position, so a single mismatch with the sender shifts all later reads. An IOException ends the
 * packet: the trace is printed and nothing is called on jh.instance.
 */
package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

public final class BinhPacketHandler implements MessageHandler {
	public static BinhPacketHandler instance;

	static {
		CalraRel.classLoaded("y");
	}

	public final void handlePacket(Message2 msg) {

try {
 byte roomId = msg.getStream().readByte();
 byte tableId = msg.getStream().readByte();
 // Packets for another room or table are logged and dropped before the command is looked at, so
 // their remaining bytes are never read.
 if (!BaseScreen.isCurrentTable(roomId, tableId)){
  Log.write("Fail roomId or boardID on Binh");
  return;
 }

switch (msg.command) {

	case 51: {
	CalraRel.out.println("finish");
   int []finalBets = new int[5];
   for (int i = 0; i < finalBets.length; i++) {
    finalBets[i] = msg.getStream().readInt();
   }

   int winner = msg.getStream().readInt();
   	   // The pot array length comes from a one-byte prefix, followed by that many ints; commands
   	   // 59, 21 and 62 use the same layout.
   	   int[] newPot = new int[msg.getStream().readByte()];
   	   for (int i=0;i<newPot.length;i++){
   		   newPot[i] = msg.getStream().readInt();
   	   }

   	   byte[] revealed= new byte[5];
   	   String[] messages = new String[5];
   	   // Each of the five entries is a byte immediately followed by a UTF string, interleaved
   	   // rather than sent as two separate blocks.
   	   for (int i = 0; i< revealed.length ; i++){
   		   revealed[i] = msg.getStream().readByte();
   		   messages[i] = msg.getStream().readUTF();
   	   }

   	 jh.instance.onFinish(finalBets,winner,newPot,revealed,messages);
	}	
	break;

	case 49: {
	CalraRel.out.println("skip");
   int playerId = msg.getStream().readInt();

   jh.instance.markFolded(playerId);
	}
	break;

 case 59: {
	 CalraRel.out.println("chiaBai");
	 int nextPlayer = msg.getStream().readInt();
	 int []newBets=new int[5];
	 for (int i=0; i<newBets.length; i++){
		 newBets[i] = msg.getStream().readInt();
	 }
	 byte[] dealt = new byte[5];
	 for (int i=0;i<dealt.length;i++){
		 dealt[i] = msg.getStream().readByte();
	 }

     byte count = msg.getStream().readByte();
     int[] newPot = new int[msg.getStream().readByte()];
     for (int i=0;i<newPot.length;i++){
  	   newPot[i] = msg.getStream().readInt();
     }


 	jh.instance.onDeal(nextPlayer, newBets,dealt,count,newPot);
 }
 break;

	case 20:
	{
		CalraRel.out.println("start");
		   byte seconds = msg.getStream().readByte();
		   byte[] firstCards = new byte[5];
		   for (int i = 0; i < firstCards.length; i++) {
		    firstCards[i] = msg.getStream().readByte();

		   }

		   byte myCard = msg.getStream().readByte();

		   int firstPlayer = msg.getStream().readInt();
		   int[] baseBets = new int[5];
		   for (int i = 0; i < baseBets.length; i++){
			   baseBets[i] = msg.getStream().readInt();
		   }
		   int ante = msg.getStream().readInt();
		   int startPot = msg.getStream().readInt();
		   jh.instance
		     .onStart(seconds, firstCards, myCard, firstPlayer,baseBets,ante,startPot);

	}
	break;


	case 21: {
		CalraRel.out.println("move");
		int nextPlayer = msg.getStream().readInt();
		int bet = msg.getStream().readInt();
		int added = msg.getStream().readInt();
		int current = msg.getStream().readInt();
		int []newPot = new int[msg.getStream().readByte()];
		for (int i=0;i<newPot.length;i++){
			newPot[i] = msg.getStream().readInt();
		}
		jh.instance.handleMove(nextPlayer, bet, added, current,newPot);
	}
	break;


	case 62: {
		  CalraRel.out.println("playing");
		  int turnPlayerId = msg.getStream().readInt();
		  byte timeLimit = msg.getStream().readByte();
		  // This byte is read and discarded so that the following fields stay aligned.
		  msg.getStream().readByte();
		  byte count = msg.getStream().readByte();  //so luong bai
		  int[] newPot = new int[msg.getStream().readByte()];
		  for (int i=0;i<newPot.length;i++){
			  newPot[i] = msg.getStream().readInt();
		  }
		  int [] newBets = new int[5];
		  int []newAdded = new int[5];
		  byte [][] hands=new byte[5][5];

		  for (int i=0;i<5;i++){
			  for (int j =0 ; j<5;j++){
				  // Each hand starts filled with -1, so slots beyond the cards actually sent stay
				  // -1.
				  hands[i][j] = -1;
			  }
			  byte card;
			  // -2 ends the card list early
			  for (int j=0;j<count;j++){
				  // Up to count bytes are read per hand, and the next hand's bytes follow straight
				  // after the -2. For example, with count 3 and bytes 12, -2, only slot 0 is
				  // filled and two bytes are consumed.
				  card = msg.getStream().readByte();
				  if (card==-2) {
					  break;
				  }
				  else {
					  hands[i][j] = card;
				  }
			  }
			  // doi cho 2 thang dau.
			  card = hands[i][0];
			  // The first two slots are swapped even when fewer than two cards arrived. A hand of
			  // only 12 therefore becomes -1, 12.
			  hands[i][0] = hands[i][1];
			  hands[i][1] = card;
		  }

		  for (int i=0;i<5;i++){
			  int bet = msg.getStream().readInt(); // -1 ko to, >=0 to.
			  CalraRel.out.println(i + " mon: " + bet);

			  // A bet of -1 carries no added amount, so the extra int is read only for other
			  // values. For -1, both arrays keep 0 in that slot.
			  if (bet != -1){
				  newBets[i] = bet;
				  newAdded[i] = msg.getStream().readInt();
			  }

		  }
		  jh.instance.onPlaying(turnPlayerId, timeLimit, count,hands,newPot,newBets,newAdded);
	}
	break;

	}
}  catch (IOException e) {
		 e.printStackTrace();
		}

	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("y");
	}

	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
