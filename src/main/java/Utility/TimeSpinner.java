package Utility;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.input.InputEvent;
import javafx.util.StringConverter;

/**
 * Editable time spinner of AddManuallyController: the value is a LocalTime (now, to the minute), shown and typed
 * as "hh:mm a" like the caller's formatter. The arrows step the hours when the caret is in the hours, else the minutes.
 */
public class TimeSpinner extends Spinner<LocalTime> {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("hh:mm a");
    private static final DateTimeFormatter PARSE = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("h:mm a").toFormatter();

    private ChronoUnit unit = ChronoUnit.MINUTES;

    public TimeSpinner() {
        setEditable(true);
        StringConverter<LocalTime> converter = new StringConverter<LocalTime>() {
            @Override
            public String toString(LocalTime time) {
                return time == null ? "" : FORMAT.format(time);
            }

            @Override
            public LocalTime fromString(String text) {
                try {
                    return LocalTime.parse(text.trim(), PARSE);
                } catch (DateTimeParseException e) {
                    System.err.println("TimeSpinner: not a time " + text);
                    getEditor().setText(toString(getValue()));
                    return getValue();
                }
            }
        };
        SpinnerValueFactory<LocalTime> valueFactory = new SpinnerValueFactory<LocalTime>() {
            @Override
            public void decrement(int steps) {
                step(-steps);
            }

            @Override
            public void increment(int steps) {
                step(steps);
            }

            private void step(int steps) {
                ChronoUnit stepUnit = unit;
                setValue(getValue().plus(steps, stepUnit));
                int colon = getEditor().getText().indexOf(':');
                if (stepUnit == ChronoUnit.HOURS) {
                    getEditor().selectRange(0, colon);
                } else {
                    getEditor().selectRange(colon + 1, colon + 3);
                }
            }
        };
        valueFactory.setConverter(converter);
        valueFactory.setValue(LocalTime.now().truncatedTo(ChronoUnit.MINUTES));
        setValueFactory(valueFactory);
        // the caret (set by the user's click or keys) picks what the arrows step
        getEditor().addEventHandler(InputEvent.ANY, e -> {
            int colon = getEditor().getText().indexOf(':');
            unit = getEditor().getCaretPosition() <= colon ? ChronoUnit.HOURS : ChronoUnit.MINUTES;
        });
    }

}
