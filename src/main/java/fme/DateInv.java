package fme;

/** An investment amount of one year. */
class DateInv
{
  /**
   * The year is kept as text and the amount as a double, both fixed at construction.
   */
  private String ano;
  private double inv;

  DateInv(String ano, double inv)
  {
    this.ano = ano;
    this.inv = inv;
  }

  String getAno()
  {
    return ano;
  }

  double getInv()
  {
    return inv;
  }
}
