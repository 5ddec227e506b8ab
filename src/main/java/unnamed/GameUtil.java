/*
 * Static helpers: whole-degree integer trigonometry with 1024 standing for 1.0, an integer
 * distance, one-record RecordStore persistence, and logging. The static initializer fills the sine
 * table. loadResources must run after it to build the cosine and tangent tables, so cos and atan2
 * cannot be used before then. staticSuperCleaningRoutine nulls every table and the Random, and
 * staticClinitSuperClone and loadResources must then run again.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

public final class GameUtil {
    public static Image pointerImage;
    
    public static void loadResources() {
        // Opens /img.on, loads the pointer image and closes the loader before the tables are
        // built.
        ResourceLoader2.open("/img.on");
        pointerImage = ResourceLoader2.loadImage("pointer");
        ResourceLoader2.close();
        
        // cos(i) is taken from sin(90 - i), so only the sine table needs fixed values; 91 entries
        // cover 0 to 90 inclusive.
        GameUtil.cosTable = new short[91];
		GameUtil.tanTable = new int[91];
		for (int i = 0; i <= 90; ++i) {
			GameUtil.cosTable[i] = GameUtil.sinTable[90 - i];
			// The tangent is sin/cos shifted by another 10 bits, so tan(45) = (724 << 10) / 724 =
			// 1024. At 90 degrees cos is 0, and Integer.MAX_VALUE is used instead of dividing by
			// zero.
			GameUtil.tanTable[i] = (GameUtil.cosTable[i] == 0) ? Integer.MAX_VALUE : ((GameUtil.sinTable[i] << 10) / GameUtil.cosTable[i]);
		}
    }
	
	/**
	 * Sine of 0 to 90 degrees, scaled so that 1024 is 1.0; entry 0 keeps its default of 0.
	 */
	private static short[] sinTable;
	private static short[] cosTable;
	/**
	 * Tangent of 0 to 90 degrees, scaled by 1024. It never decreases as the index grows, which the
	 * linear search in atan2 relies on.
	 */
	private static int[] tanTable;

	/**
	 * Folds the angle into the first quadrant by symmetry: sin(150) = sinTable[30] = 512, and
	 * sin(200) = -sinTable[20] = -350.
	 */
	public static final int sin(final int angle) {
		// normalizeAngle corrects by only one turn, so the table index stays in range only for
		// inputs from -360 to 720.
		final int normalized = normalizeAngle(angle);
		if (normalized >= 0 && normalized < 90) {
			return GameUtil.sinTable[normalized];
		}
		if (normalized >= 90 && normalized < 180) {
			return GameUtil.sinTable[180 - normalized];
		}
		if (normalized >= 180 && normalized < 270) {
			return -GameUtil.sinTable[normalized - 180];
		}
		// Angles from 270 to 359 use sin(x) = -sin(360 - x), so 300 gives -sinTable[60] = -887.
		return -GameUtil.sinTable[360 - normalized];
	}
	
	/**
	 * Uses the same folding as sin with cosine signs: cos(120) = -cosTable[60] = -sinTable[30] =
	 * -512.
	 */
	public static final int cos(final int angle) {
		final int normalized = normalizeAngle(angle);
		if (normalized >= 0 && normalized < 90) {
			return GameUtil.cosTable[normalized];
		}
		if (normalized >= 90 && normalized < 180) {
			return -GameUtil.cosTable[180 - normalized];
		}
		if (normalized >= 180 && normalized < 270) {
			return -GameUtil.cosTable[normalized - 180];
		}
		return GameUtil.cosTable[360 - normalized];
	}
	
	/**
	 * Finds the first table angle whose tangent reaches |y/x| scaled by 1024, then places it in
	 * the quadrant of (x, y). For example, x = 100, y = 100 gives a tangent of 1024, which first
	 * matches at 45; x = -100 turns that into 135.
	 */
	public static final int atan2(final int x, final int y) {
		int angle = 0;
		if (x != 0) {
			// |y| must stay below 2^21 for y << 10 to fit in an int. The sign of x matters only
			// for the quadrant, because the absolute value is taken here.
			final int tangent = Math.abs((y << 10) / x);
			int i = 0;

			while (true) {
				if (i <= 90) {
					if (GameUtil.tanTable[i] >= tangent) {
						angle = i;
						break;
					}
				}
				else {
					angle = 0;
					break;
				}
				++i;
			}
			// The second quadrant mirrors about 180, the third adds 180 and the fourth mirrors
			// about 360; x > 0 with y >= 0 keeps the search result.
			if (y >= 0 && x < 0) {
				angle = 180 - angle;
			}
			if (y < 0 && x < 0) {
				angle += 180;
			}
			if (y >= 0 || x < 0) {
				return angle;
			}
			angle = 360 - angle;
		}
		else {
			// On the y axis the tangent is undefined; x = 0 with y = 0 also falls to 270.
			angle = ((y > 0) ? 90 : 270);
		}
		return angle;
	}
	
	/**
	 * Adds or subtracts a single 360, so 370 becomes 10 and -30 becomes 330, but 800 only becomes
	 * 440.
	 */
	public static final int normalizeAngle(int angle) {
		if (angle >= 360) {
			angle -= 360;
		}
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}
  
   /**
    * Returns 0 or 1 from the low bit of the next random int; the argument is ignored.
    */
   public static int randomBit(int n) {
	   return random.nextInt() & 1;
   }
	
	/**
	 * Euclidean distance as an integer. The squared sum overflows an int once the distance passes
	 * about 46340.
	 */
	public static int distance(final int x1, final int y1, final int x2, final int y2) {
		final int dx = x1 - x2, dy = y1 - y2;
		final int distSquared = dx * dx + dy * dy;
		// A zero sum means the points coincide, and it returns here before the loop would divide
		// by a zero root.
		if (distSquared <= 0) {
			return 0;
		}
		// integer square root by Newton iteration
		int root = (distSquared + 1) / 2;
		// Stops once a step changes the estimate by at most 1, so the result may be one off the
		// exact root. For 25 the estimates go 13, 7, 5, 5, and the method returns 5.
		while (true) {
			final int previous = root;
			root = (root + distSquared / root) / 2;
			if (Math.abs(previous - root) <= 1) {
				return root;
			}
		}
	}
	
	/**
	 * Stores only the low 8 bits of value, and any failure is silently ignored.
	 */
	public static void saveByte(final String recordName, final int value) {
        try {
            saveRecord(recordName, new byte[] { (byte)value });
        }
        catch (Exception ex) {}
    }
    
    /**
     * Each named store holds one record: record 1 is overwritten if any record exists, otherwise a
     * record is added. The store is created if missing and closed even when the write throws.
     */
    public static void saveRecord(final String recordName, final byte[] data) throws Exception {
        final RecordStore rms = CalraRel.openRecordStore(recordName, true, "pn");
        try {
            if (rms.getNumRecords() > 0) {
                rms.setRecord(1, data, 0, data.length);
            }
            else {
                rms.addRecord(data, 0, data.length);
            }
        }
        finally {
            rms.closeRecordStore();
        }
    }
    
    public static final void log(final String message) {
		CalraRel.out.println(message);
	}
    
    /**
     * Returns record 1 of an existing store, or null if the store is missing or the read fails;
     * the store is not created here.
     */
    public static byte[] loadRecord(final String recordName) {
        try {
            final RecordStore rms = CalraRel.openRecordStore(recordName, false, "pn");
            try {
                return rms.getRecord(1);
            }
            finally {
                rms.closeRecordStore();
            }
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Returns -1 when nothing is stored. The byte is sign-extended, so values 128 to 255 read back
     * negative, and a stored 255 looks the same as a missing record.
     */
    public static int loadByte(final String recordName) {
        final byte[] buffer = loadRecord(recordName);
        if (buffer == null) {
            return -1;
        }
        return buffer[0];
    }
    
    /**
     * Encodes the string as UTF-8; a null value or a failed write only prints the stack trace.
     */
    public static void saveString(final String recordName, final String value) {
        try {
            saveRecord(recordName, value.getBytes("UTF-8"));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Decodes UTF-8 and falls back to the platform default encoding if that throws; null means no
     * record is stored.
     */
    public static String loadString(final String recordName) {
        final byte[] buffer = loadRecord(recordName);
        if (buffer == null) {
            return null;
        }
        String text = null;
        try {
            text = new String(buffer, "UTF-8");
        }
        catch (Exception ex) {
            text = new String(buffer);
        }
        return text;
    }
    
    /**
     * Nulls every static, including the Random, so sin, cos, atan2 and randomBit fail until the
     * class is rebuilt.
     */
    public static void staticSuperCleaningRoutine() {
		pointerImage = null;
		random = null;
		sinTable = null;
		GameUtil.cosTable = null;
		GameUtil.tanTable = null;
	}
	static {
		CalraRel.classLoaded("pn");
		GameUtil.random = new Random();
		// This table repeats the one in staticClinitSuperClone; a change to one has to be made to
		// the other, or sin will differ after a reset.
		sinTable = new short[91];
		sinTable[1] = 18;
		sinTable[2] = 36;
		sinTable[3] = 54;
		sinTable[4] = 71;
		sinTable[5] = 89;
		sinTable[6] = 107;
		sinTable[7] = 125;
		sinTable[8] = 143;
		sinTable[9] = 160;
		sinTable[10] = 178;
		sinTable[11] = 195;
		sinTable[12] = 213;
		sinTable[13] = 230;
		sinTable[14] = 248;
		sinTable[15] = 265;
		sinTable[16] = 282;
		sinTable[17] = 299;
		sinTable[18] = 316;
		sinTable[19] = 333;
		sinTable[20] = 350;
		sinTable[21] = 367;
		sinTable[22] = 384;
		sinTable[23] = 400;
		sinTable[24] = 416;
		sinTable[25] = 433;
		sinTable[26] = 449;
		sinTable[27] = 465;
		sinTable[28] = 481;
		sinTable[29] = 496;
		sinTable[30] = 512;
		sinTable[31] = 527;
		sinTable[32] = 543;
		sinTable[33] = 558;
		sinTable[34] = 573;
		sinTable[35] = 587;
		sinTable[36] = 602;
		sinTable[37] = 616;
		sinTable[38] = 630;
		sinTable[39] = 644;
		sinTable[40] = 658;
		sinTable[41] = 672;
		sinTable[42] = 685;
		sinTable[43] = 698;
		sinTable[44] = 711;
		sinTable[45] = 724;
		sinTable[46] = 737;
		sinTable[47] = 749;
		sinTable[48] = 761;
		sinTable[49] = 773;
		sinTable[50] = 784;
		sinTable[51] = 796;
		sinTable[52] = 807;
		sinTable[53] = 818;
		sinTable[54] = 828;
		sinTable[55] = 839;
		sinTable[56] = 849;
		sinTable[57] = 859;
		sinTable[58] = 868;
		sinTable[59] = 878;
		sinTable[60] = 887;
		sinTable[61] = 896;
		sinTable[62] = 904;
		sinTable[63] = 912;
		sinTable[64] = 920;
		sinTable[65] = 928;
		sinTable[66] = 935;
		sinTable[67] = 943;
		sinTable[68] = 949;
		sinTable[69] = 956;
		sinTable[70] = 962;
		sinTable[71] = 968;
		sinTable[72] = 974;
		sinTable[73] = 979;
		sinTable[74] = 984;
		sinTable[75] = 989;
		sinTable[76] = 994;
		sinTable[77] = 998;
		sinTable[78] = 1002;
		sinTable[79] = 1005;
		sinTable[80] = 1008;
		sinTable[81] = 1011;
		sinTable[82] = 1014;
		sinTable[83] = 1016;
		sinTable[84] = 1018;
		sinTable[85] = 1020;
		sinTable[86] = 1022;
		sinTable[87] = 1023;
		sinTable[88] = 1023;
		sinTable[89] = 1024;
		sinTable[90] = 1024;
	}
	
	/**
	 * Repeats the static initializer so the class works again after staticSuperCleaningRoutine. It
	 * does not rebuild the cosine or tangent tables, which loadResources derives.
	 */
	public static void staticClinitSuperClone(){
        CalraRel.classLoaded("pn");
        random = new Random();
		GameUtil.sinTable = new short[91];
		GameUtil.sinTable[1] = 18;
		GameUtil.sinTable[2] = 36;
		GameUtil.sinTable[3] = 54;
		GameUtil.sinTable[4] = 71;
		GameUtil.sinTable[5] = 89;
		GameUtil.sinTable[6] = 107;
		GameUtil.sinTable[7] = 125;
		GameUtil.sinTable[8] = 143;
		GameUtil.sinTable[9] = 160;
		GameUtil.sinTable[10] = 178;
		GameUtil.sinTable[11] = 195;
		GameUtil.sinTable[12] = 213;
		GameUtil.sinTable[13] = 230;
		GameUtil.sinTable[14] = 248;
		GameUtil.sinTable[15] = 265;
		GameUtil.sinTable[16] = 282;
		GameUtil.sinTable[17] = 299;
		GameUtil.sinTable[18] = 316;
		GameUtil.sinTable[19] = 333;
		GameUtil.sinTable[20] = 350;
		GameUtil.sinTable[21] = 367;
		GameUtil.sinTable[22] = 384;
		GameUtil.sinTable[23] = 400;
		GameUtil.sinTable[24] = 416;
		GameUtil.sinTable[25] = 433;
		GameUtil.sinTable[26] = 449;
		GameUtil.sinTable[27] = 465;
		GameUtil.sinTable[28] = 481;
		GameUtil.sinTable[29] = 496;
		GameUtil.sinTable[30] = 512;
		GameUtil.sinTable[31] = 527;
		GameUtil.sinTable[32] = 543;
		GameUtil.sinTable[33] = 558;
		GameUtil.sinTable[34] = 573;
		GameUtil.sinTable[35] = 587;
		GameUtil.sinTable[36] = 602;
		GameUtil.sinTable[37] = 616;
		GameUtil.sinTable[38] = 630;
		GameUtil.sinTable[39] = 644;
		GameUtil.sinTable[40] = 658;
		GameUtil.sinTable[41] = 672;
		GameUtil.sinTable[42] = 685;
		GameUtil.sinTable[43] = 698;
		GameUtil.sinTable[44] = 711;
		GameUtil.sinTable[45] = 724;
		GameUtil.sinTable[46] = 737;
		GameUtil.sinTable[47] = 749;
		GameUtil.sinTable[48] = 761;
		GameUtil.sinTable[49] = 773;
		GameUtil.sinTable[50] = 784;
		GameUtil.sinTable[51] = 796;
		GameUtil.sinTable[52] = 807;
		GameUtil.sinTable[53] = 818;
		GameUtil.sinTable[54] = 828;
		GameUtil.sinTable[55] = 839;
		GameUtil.sinTable[56] = 849;
		GameUtil.sinTable[57] = 859;
		GameUtil.sinTable[58] = 868;
		GameUtil.sinTable[59] = 878;
		GameUtil.sinTable[60] = 887;
		GameUtil.sinTable[61] = 896;
		GameUtil.sinTable[62] = 904;
		GameUtil.sinTable[63] = 912;
		GameUtil.sinTable[64] = 920;
		GameUtil.sinTable[65] = 928;
		GameUtil.sinTable[66] = 935;
		GameUtil.sinTable[67] = 943;
		GameUtil.sinTable[68] = 949;
		GameUtil.sinTable[69] = 956;
		GameUtil.sinTable[70] = 962;
		GameUtil.sinTable[71] = 968;
		GameUtil.sinTable[72] = 974;
		GameUtil.sinTable[73] = 979;
		GameUtil.sinTable[74] = 984;
		GameUtil.sinTable[75] = 989;
		GameUtil.sinTable[76] = 994;
		GameUtil.sinTable[77] = 998;
		GameUtil.sinTable[78] = 1002;
		GameUtil.sinTable[79] = 1005;
		GameUtil.sinTable[80] = 1008;
		GameUtil.sinTable[81] = 1011;
		GameUtil.sinTable[82] = 1014;
		GameUtil.sinTable[83] = 1016;
		GameUtil.sinTable[84] = 1018;
		GameUtil.sinTable[85] = 1020;
		GameUtil.sinTable[86] = 1022;
		GameUtil.sinTable[87] = 1023;
		GameUtil.sinTable[88] = 1023;
		GameUtil.sinTable[89] = 1024;
		GameUtil.sinTable[90] = 1024;
	}

	/**
	 * Shared generator, used only by randomBit.
	 */
	private static Random random;
}
