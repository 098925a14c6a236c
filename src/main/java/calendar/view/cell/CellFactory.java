package calendar.view.cell;

/**
 * The cell factory a month page is given (see CellFactoryBase).
 */
public interface CellFactory extends CellFactoryBase {
}
