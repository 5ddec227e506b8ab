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
 byte boardId = msg.getStream().readByte();
 if (!BaseScreen.isCurrentBoard(roomId, boardId)){
  Log.write("Fail roomId or boardID on Binh");
  return;
 }

switch (msg.command) {

	case 51: {
	CalraRel.out.println("finish");
   int []iReward = new int[5];
   for (int i = 0; i < iReward.length; i++) {
    iReward[i] = msg.getStream().readInt();
   }

   int iIdSession = msg.getStream().readInt();
   	   int[] uidTimeList = new int[msg.getStream().readByte()];
   	   for (int i=0;i<uidTimeList.length;i++){
   		   uidTimeList[i] = msg.getStream().readInt();
   	   }

   	   byte[] uidList= new byte[5];
   	   String[] uNameList = new String[5];
   	   for (int i = 0; i< uidList.length ; i++){
   		   uidList[i] = msg.getStream().readByte();
   		   uNameList[i] = msg.getStream().readUTF();
   	   }

   	 jh.instance.onFinish(iReward,iIdSession,uidTimeList,uidList,uNameList);
	}	
	break;

	case 49: {
	CalraRel.out.println("skip");
   int idSession = msg.getStream().readInt();

   jh.instance.markFolded(idSession);
	}
	break;

 case 59: {
	 CalraRel.out.println("chiaBai");
	 int iIdSession = msg.getStream().readInt();
	 int []iCardList=new int[5];
	 for (int i=0; i<iCardList.length; i++){
		 iCardList[i] = msg.getStream().readInt();
	 }
	 byte[] bTypeList = new byte[5];
	 for (int i=0;i<bTypeList.length;i++){
		 bTypeList[i] = msg.getStream().readByte();
	 }

     byte UISlot = msg.getStream().readByte();
     int[] uidTimeList = new int[msg.getStream().readByte()];
     for (int i=0;i<uidTimeList.length;i++){
  	   uidTimeList[i] = msg.getStream().readInt();
     }


 	jh.instance.onDeal(iIdSession, iCardList,bTypeList,UISlot,uidTimeList);
 }
 break;

	case 20:
	{
		CalraRel.out.println("start");
		   byte status = msg.getStream().readByte();
		   byte[] uiDir = new byte[5];
		   for (int i = 0; i < uiDir.length; i++) {
		    uiDir[i] = msg.getStream().readByte();

		   }

		   byte countdown = msg.getStream().readByte();

		   int timeplay = msg.getStream().readInt();
		   int[] iWinOrderList = new int[5];
		   for (int i = 0; i < iWinOrderList.length; i++){
			   iWinOrderList[i] = msg.getStream().readInt();
		   }
		   int iIdSession = msg.getStream().readInt();
		   int dealer = msg.getStream().readInt();
		   jh.instance
		     .onStart(status, uiDir, countdown, timeplay,iWinOrderList,iIdSession,dealer);

	}
	break;


	case 21: {
		CalraRel.out.println("move");
		int iFromSlot = msg.getStream().readInt();
		int iToSlot = msg.getStream().readInt();
		int iFromId = msg.getStream().readInt();
		int iToId = msg.getStream().readInt();
		int []iCheckList = new int[msg.getStream().readByte()];
		for (int i=0;i<iCheckList.length;i++){
			iCheckList[i] = msg.getStream().readInt();
		}
		jh.instance.handleMove(iFromSlot, iToSlot, iFromId, iToId,iCheckList);
	}
	break;


	case 62: {
		  CalraRel.out.println("playing");
		  int iIdSession = msg.getStream().readInt();
		  byte status = msg.getStream().readByte();
		  msg.getStream().readByte();
		  byte cardSize = msg.getStream().readByte();  //so luong bai
		  int[] uidTimeList = new int[msg.getStream().readByte()];
		  for (int i=0;i<uidTimeList.length;i++){
			  uidTimeList[i] = msg.getStream().readInt();
		  }
		  int [] iReward = new int[5];
		  int []iRewardCombo = new int[5];
		  byte [][] bCardArr=new byte[5][5];

		  for (int i=0;i<5;i++){
			  for (int j =0 ; j<5;j++){
				  bCardArr[i][j] = -1;
			  }
			  byte btemp;
			  // -2 ends the card list early
			  for (int j=0;j<cardSize;j++){
				  btemp = msg.getStream().readByte();
				  if (btemp==-2) {
					  break;
				  }
				  else {
					  bCardArr[i][j] = btemp;
				  }
			  }
			  // doi cho 2 thang dau.
			  btemp = bCardArr[i][0];
			  bCardArr[i][0] = bCardArr[i][1];
			  bCardArr[i][1] = btemp;
		  }

		  for (int i=0;i<5;i++){
			  int reward = msg.getStream().readInt(); // -1 ko to, >=0 to.
			  CalraRel.out.println(i + " mon: " + reward);

			  if (reward != -1){
				  iReward[i] = reward;
				  iRewardCombo[i] = msg.getStream().readInt();
			  }

		  }
		  jh.instance.onPlaying(iIdSession, status, cardSize,bCardArr,uidTimeList,iReward,iRewardCombo);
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
