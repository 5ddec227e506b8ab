/*
 * Form for choosing an optional slot, a type, a mode and a text value, which rearranges itself as
 * the type changes. It listens to its own items: types 0 to 3 show the mode popup and text field,
 * type 3 relabels two mode entries and makes the field numeric with at most 5 characters, and type
 * 4 replaces the mode popup and field with a multi-select list built from TrackPlayer.EXTENSIONS.
 */
package unnamed;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;

import calrarel.CalraRel;

public final class SettingsForm extends Form implements ItemStateListener {
   public ChoiceGroup slotChoice;
   public ChoiceGroup typeChoice;
   public ChoiceGroup modeChoice;
   public ChoiceGroup extensionChoice;
   public TextField inputField;

   static {
      CalraRel.classLoaded("xn");
   }

   /**
    * When noSlotChoice is true slotChoice stays null, and itemStateChanged relies on that to tell
    * the two layouts apart.
    */
   public SettingsForm(boolean noSlotChoice, int slotCount) {
      super(StringTable.texts[113]);
      this.setItemStateListener(this);
      String[] labels;
      int index;
      // With slotCount 3 the popup holds texts[98] followed by texts[96] with 1, 2 and 3 appended.
      if(!noSlotChoice) {
         (labels = new String[slotCount + 1])[0] = StringTable.texts[98];

         for(index = 0; index < slotCount; ++index) {
            labels[index + 1] = (new StringBuffer()).append(StringTable.texts[96]).append(index + 1).toString();
         }

         this.slotChoice = new ChoiceGroup(StringTable.texts[97], ChoiceGroup.POPUP, labels, null);
      }

      (labels = new String[5])[0] = StringTable.texts[52];
      labels[1] = StringTable.texts[54];
      labels[2] = StringTable.texts[53];
      labels[3] = StringTable.texts[116];
      labels[4] = StringTable.texts[117];
      this.typeChoice = new ChoiceGroup(StringTable.texts[114], ChoiceGroup.POPUP, labels, null);
      (labels = new String[3])[0] = StringTable.texts[101];
      labels[1] = StringTable.texts[102];
      labels[2] = StringTable.texts[103];
      this.modeChoice = new ChoiceGroup(StringTable.texts[100], ChoiceGroup.POPUP, labels, null);
      this.inputField = new TextField(StringTable.texts[104], "", 255, TextField.ANY);
      // Built now but appended only when type 4 is chosen.
      this.extensionChoice = new ChoiceGroup((new StringBuffer()).append(StringTable.texts[117]).append(":").toString(), ChoiceGroup.MULTIPLE, TrackPlayer.EXTENSIONS, null);
      if(!noSlotChoice) {
         this.append(this.slotChoice);
      }

      this.append(this.typeChoice);
      this.append(this.modeChoice);
      this.append(this.inputField);
   }

   public final void itemStateChanged(Item item) {
      if(item == this.typeChoice) {
         int selected = this.typeChoice.getSelectedIndex();
         int count = this.size();
         // number of items shown when the mode choice and input field are present
         int baseCount = 3;
         // Without a slot popup the form starts with the type popup, so each layout is one item
         // shorter.
         if(this.get(0) != this.slotChoice) {
            baseCount = 2;
         }

         if(selected >= 0 & selected < 4) {
            // bring back the mode choice and input field in place of the extension list
            if(count <= baseCount) {
               // The extension list is the last item; removing it and appending the popup and
               // field restores the original order, e.g. slot, type, extension becomes slot, type,
               // mode, input.
               this.delete(count - 1);
               this.insert(this.size(), this.modeChoice);
               this.insert(this.size(), this.inputField);
            }

            if(selected == 3) {
               this.modeChoice.set(0, StringTable.texts[105], null);
               this.modeChoice.set(2, StringTable.texts[106], null);
               // The text is cleared only when the constraint kind actually changes, so moving
               // between types 0, 1 and 2 keeps what was typed.
               if(this.inputField.getConstraints() != TextField.NUMERIC) {
                  this.inputField.setString("");
                  this.inputField.setConstraints(TextField.NUMERIC);
                  this.inputField.setMaxSize(5);
               }
            } else {
               this.modeChoice.set(0, StringTable.texts[101], null);
               this.modeChoice.set(2, StringTable.texts[103], null);
               if(this.inputField.getConstraints() != TextField.ANY) {
                  this.inputField.setString("");
                  this.inputField.setConstraints(TextField.ANY);
                  this.inputField.setMaxSize(255);
               }
            }
         } else if(selected == 4) {
            // Both deletes use the same index because the text field slides into the mode popup's
            // place: with slot, type, mode, input and baseCount 3, deleting index 2 twice leaves
            // slot, type.
            this.delete(baseCount - 1);
            this.delete(baseCount - 1);
            this.insert(this.size(), this.extensionChoice);
         }

      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("xn");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
