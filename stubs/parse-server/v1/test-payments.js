// The project's server stand-in: test-only helper for the payment stand-in (cloud/main.js). Card and redirect
// payments are recorded unpaid; only a test's own call marks one paid, as the payment processor would.
// POST /v1/test/payments/paid {orderId} -> the Payment row; a gift's payment gives its Gift status 0 (paid); an
// appointment's card or redirect payment marks the appointment paid (a PayPal order is then captured by
// paypal-capture-payment).
module.exports = (router, { config }) => {
  const rest = async (method, route, body) => {
    const res = await fetch(config.SERVER_URL + route, {
      method,
      headers: { 'X-Parse-Application-Id': config.APP_ID, 'X-Parse-Master-Key': config.MASTER_KEY, 'Content-Type': 'application/json' },
      body: body && JSON.stringify(body),
    });
    return res.json();
  };
  router.post('/test/payments/paid', async (req, res) => {
    const where = encodeURIComponent(JSON.stringify({ orderId: String((req.body || {}).orderId) }));
    const [payment] = (await rest('GET', `/classes/Payment?where=${where}`)).results || [];
    if (!payment) return res.status(404).json({ error: 'payment not found' });
    await rest('PUT', `/classes/Payment/${payment.objectId}`, { status: 'paid' });
    if (payment.gift) await rest('PUT', `/classes/Gift/${payment.gift.objectId}`, { status: 0 });
    else if (payment.method !== 'paypal') await rest('PUT', `/classes/Appointment/${payment.appointment.objectId}`, { paid: true });
    res.json({ ...payment, status: 'paid' });
  });
};
