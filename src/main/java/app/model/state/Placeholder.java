package app.model.state;

/**
 * @description 占位状态
 **/
public class Placeholder {

}
