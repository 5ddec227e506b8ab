package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;

import calrarel.CalraRel;

public final class SettingsForm2 extends Form {
  public ChoiceGroup optionGroup;
  
  public ChoiceGroup modeGroup;
  
  public ChoiceGroup styleGroup;

  static {
    CalraRel.classLoaded("xu");
  }

  /**
   * Конструктор формы настроек.
   */
  public SettingsForm2() {
    super(StringTable.texts[133]);

    String[] array = new String[4];
    array[0] = StringTable.texts[144];
    array[1] = StringTable.texts[172];
    array[2] = StringTable.texts[166];
    array[3] = StringTable.texts[184];
    this.optionGroup = new ChoiceGroup(
            StringTable.texts[146] + ":", ChoiceGroup.MULTIPLE, array, null);
    this.optionGroup.setSelectedIndex(0, GameState2.rotateScreenOption);
    this.optionGroup.setSelectedIndex(1, GameState2.swapKeysOption);
    this.optionGroup.setSelectedIndex(2, GameState2.fileUrlOption);
    this.optionGroup.setSelectedIndex(3, GameState2.sortFilesOption);
    this.append(this.optionGroup);
    
    String[] array1 = new String[2];
    array1[0] = StringTable.texts[178];
    array1[1] = StringTable.texts[179];
    this.modeGroup = new ChoiceGroup(
            StringTable.texts[145] + ":", ChoiceGroup.MULTIPLE, array1, null);
    this.modeGroup.setSelectedIndex(0, GameState2.readTagsOption);
    this.modeGroup.setSelectedIndex(1, GameState2.splitNamesOption);
    this.append(this.modeGroup);

    String[] array2 = new String[5];
    array2[0] = StringTable.texts[148];
    array2[1] = StringTable.texts[149];
    array2[2] = StringTable.texts[150];
    array2[3] = StringTable.texts[151];
    array2[4] = StringTable.texts[152];
    this.styleGroup = new ChoiceGroup(
            StringTable.texts[147] + ":", ChoiceGroup.EXCLUSIVE, array2, null);
    this.styleGroup.setSelectedIndex(GameState2.styleIndex, true);
    this.append(this.styleGroup);
  }

  /**
   * Повторная регистрация загрузки класса в CalraRel.
   */
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("xu");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
